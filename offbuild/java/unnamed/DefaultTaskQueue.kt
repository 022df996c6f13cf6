/*
 * Fixes TextImageRenderer's constructor argument at 1 and adds no members of its own.
 */
package unnamed

class DefaultTaskQueue: TextImageRenderer(1)
