/*
 * Matches list items whose wrapped item equals the name of a given file, for use wherever a
 * java.util.function.Predicate is taken.
 */
package fragments;

import java.util.function.Predicate;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import recycler.ItemWrapper;

public final class FileNamePredicate implements Predicate {
    public final File file;

    @Override
    public final boolean test(Object obj) {
        File file = this.file;
        ItemWrapper itemWrapper = (ItemWrapper) obj;
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(itemWrapper, "it");
        // Only the file name is compared, not the path, so same-named files in different folders
        // match. areEqual is null-safe.
        return Intrinsics.areEqual(itemWrapper.getItem(), file.getName());
    }

    public FileNamePredicate(File file) {
        this.file = file;
    }
}
