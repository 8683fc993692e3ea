/*
 * Crop screens take their window title from getScreenTitle(), which runs inside onCreate, so it
 * must not depend on state a subclass sets up after calling super.onCreate.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the crop screens: the subclass names the screen, which becomes the activity's title.
 */
abstract class BaseCropActivity : AppCompatActivity() {

    abstract fun getScreenTitle(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getScreenTitle()
    }
}
