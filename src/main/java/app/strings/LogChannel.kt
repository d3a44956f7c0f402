/*
 * Resolves the tag from the runtime class: a companion object's enclosing class, otherwise the
 * class itself.
 */
package app.strings

/**
 * Gives a class's companion the tag that its log lines carry: the name of the class it belongs to.
 */
interface LogChannel {
    val logTag: String
        get() = (javaClass.enclosingClass ?: javaClass).simpleName
}
