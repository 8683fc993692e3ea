/*
 * Disposes the held Disposables newest first, leaving them in the list.
 */
package disposable

class DisposableList {
    val disposables = ArrayList<Disposable>()

    fun disposeAll() {
        for (i in disposables.lastIndex downTo 0) {
            disposables[i].dispose()
        }
    }
}
