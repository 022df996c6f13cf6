/*
 * Holds one function from ActionContext to any value, stored as action.
 */
package unnamed

class ActionHolder(
    val action: (ActionContext) -> Any?
)
