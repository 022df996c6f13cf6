/*
 * Wraps an outcome as Success holding a value or Failure holding an exception; data exposes the
 * value, or null for Failure.
 */
package unnamed

sealed class Result2<out T>(val data: T?){

    data class Success<T>(val value : T) : Result2<T>(value)

    data class Failure<T>(val exception: Exception) : Result2<T>(null) {
        override fun toString(): String {
            return "Fail(exception=$exception)"
        }
    }



    override fun toString(): String {
        return when(this){
            is Success -> "Success[data=${this.data}]"
            is Failure -> "Error[exception=${this.exception}]"
        }
    }


}
