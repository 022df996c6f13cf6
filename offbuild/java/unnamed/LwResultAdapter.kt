package unnamed

// Class: LwResultAdapter
class LwResultAdapter : LockFreeQueue<ResultEntry>()
