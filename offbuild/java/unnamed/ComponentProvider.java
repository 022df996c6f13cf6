/*
 * Declares getters for four services; getFourthService returns an OptionsProvider.
 */
package unnamed;

public interface ComponentProvider {
    public abstract FirstService getFirstService();

    public abstract SecondService getSecondService();

    public abstract ThirdService getThirdService();

    public abstract OptionsProvider getFourthService();
}
