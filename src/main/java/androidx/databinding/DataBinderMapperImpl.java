/*
 * Holds the app's mapper inside a merged mapper, so lookups by layout id are answered by it and by
 * the mappers it names.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, as the data-binding compiler generates it: it
 * merges the app's mapper (com.wt.applocker.DataBinderMapperImpl), which in turn names the mappers
 * of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.wt.applocker.DataBinderMapperImpl());
    }
}
