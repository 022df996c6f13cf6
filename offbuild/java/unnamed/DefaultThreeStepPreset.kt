/*
 * Declares a StepPreset fixed at three, passed straight to its constructor.
 */
package unnamed

class DefaultThreeStepPreset : StepPreset(3)
