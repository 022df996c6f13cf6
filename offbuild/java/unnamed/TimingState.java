package unnamed;

/**
 * Mutable timing and retry fields, where timeoutMillis starts at 1000 and every other field starts
 * at zero.
 */
public final class TimingState
{
    public long endTime;
    public long elapsedTime;
    public long lastTime;
    public long startTime;
    public int retryCount;
    public int timeoutMillis;

    public TimingState() {
        this.timeoutMillis = 1000;
    }
}
