/*
 * Holds one DAO and exposes it under a second name; both properties return the same object.
 */
package app.backup

/**
 * The locked apps (locked_apps). [dao] reads and writes single rows; [lockedSource] is the same
 * DAO seen as the source of the observed lists.
 */
class LockRepository(@JvmField val dao: LockedAppDao) {

    val lockedSource: LockedAppDao
        get() = dao
}
