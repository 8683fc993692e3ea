/*
 * Checks that two EventObservers on one LiveData let one Event's content through once only, to
 * whichever observer reads it first, and never pass on an Event whose content is null.
 */
package event

import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventObserverTest {
    @Test
    fun eventIsHandedOutOnceAndEmptyContentNever() {
        val seen = mutableListOf<String>()
        val data = MutableLiveData<Event<String>>()
        val event = Event("open")
        data.observeForever(EventObserver { seen += it })
        data.observeForever(EventObserver { seen += "second:$it" })
        data.value = event
        // Posting the same Event instance again must not deliver its content a second time.
        data.value = event
        data.value = Event(null)
        // "second:open" being absent shows that the second observer found the content already
        // taken by the first.
        assertEquals(listOf("open"), seen)
    }
}
