package unnamed

/**
 * Function interface with a single [invoke] member returning [R].
 */
interface UnitFunction4<P1, R> : FunctionBase<R> {
    /**
     * Takes exactly one argument. Implementors here also extend ArityFunction(1) to match.
     */
    abstract fun invoke(p1: P1): R
}
