/*
 * Parcelable crop settings, so a list of them can travel in an Intent extra between screens; all
 * six fields cross the parcel in a fixed order.
 */
package base

import android.os.Parcel
import android.os.Parcelable

/**
 * One crop page of ImageCropActivity ("imageCrops" extra): the aspect ratio aspectX:aspectY, where
 * the result goes (sourcePath, as a full path when outputDir is empty, else a file name under
 * filesDir/outputDir), the hint under the image and the tab title.
 */
class CropParams(
    val aspectX: Int,
    val aspectY: Int,
    val sourcePath: String,
    val outputDir: String,
    val hint: String,
    val title: String
) : Parcelable {

    /**
     * This order is the format; createFromParcel reads in the same order, so a field added or
     * moved must change both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(aspectX)
        dest.writeInt(aspectY)
        dest.writeString(sourcePath)
        dest.writeString(outputDir)
        dest.writeString(hint)
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CropParams> = object : Parcelable.Creator<CropParams> {
            // readString is nullable to Kotlin; a null read becomes an empty string, so an
            // instance never holds null.
            override fun createFromParcel(source: Parcel): CropParams = CropParams(
                source.readInt(),
                source.readInt(),
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: ""
            )

            override fun newArray(size: Int): Array<CropParams?> = arrayOfNulls(size)
        }
    }
}
