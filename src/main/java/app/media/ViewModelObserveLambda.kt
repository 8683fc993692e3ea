/*
 * Attaches the media fragment's view model observers to its viewLifecycleOwner once permission
 * completes. The whole step is skipped while the fragment's initializing flag is set. The boolean
 * it receives is ignored.
 */
package app.media

import com.rallevex.media.MediaFragment

class ViewModelObserveLambda(private val fragment: MediaFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (fragment.initializing) return
        // LiveData hands its current value to a new observer, so clearing it first keeps an older
        // action code from replaying; the null it delivers matches no case.
        fragment.viewModel.actionEvent.value = null
        fragment.viewModel.actionEvent.observe(fragment.viewLifecycleOwner, FragmentDataObserver(fragment, 0))
        // medias is observed only when isLoading is exactly false; true and null both skip
        // it.
        if (fragment.viewModel.isLoading.value == false) {
            // Set to true before observing, so a later invocation will not attach a second medias
            // observer.
            fragment.viewModel.isLoading.value = true
            fragment.viewModel.medias.observe(fragment.viewLifecycleOwner, FragmentObserver(fragment, 0))
        }
        fragment.viewModel.shownMedias.observe(fragment.viewLifecycleOwner, ShownMediasObserver(fragment))
        fragment.viewModel.removedOrderLive.observe(fragment.viewLifecycleOwner, MediaFragmentObserver(fragment))
        // SelectionObserver applies the adapter's pending position whenever importing becomes
        // true.
        fragment.viewModel.importing.observe(fragment.viewLifecycleOwner, SelectionObserver(fragment))
    }
}
