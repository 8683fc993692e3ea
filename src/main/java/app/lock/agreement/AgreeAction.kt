package app.lock.agreement

class AgreeAction(val callback: (sucess: Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(true)
    }
}
