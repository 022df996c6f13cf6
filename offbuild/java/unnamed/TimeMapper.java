package unnamed;

/**
 * Implementations report whether seeking is possible, give a duration, and map a time value.
 */
public interface TimeMapper
{
    boolean isSeekable();
    
    long getDurationUs();
    
    long scaleTime(final long p0);
}
