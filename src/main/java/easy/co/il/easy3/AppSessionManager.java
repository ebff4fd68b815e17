package easy.co.il.easy3;

public class AppSessionManager {

    private static final int DIST_SCALAR_DEFAULT_VAL = 50;
    private static final long MILLISECONDS_IN_MINUTE = (60 * 1000);

    //session's time is 30 minutes.
    private static final long APP_SESSION_TIME_MINUTES = 30;
    /**
     * 30 * 60,000 = 1,800,000 ms.
     */
    private static final long APP_SESSION_TIME_MILLISECONDS = (APP_SESSION_TIME_MINUTES * MILLISECONDS_IN_MINUTE);

    private static AppSessionManager instance;

    //  Distance scalar is a value on which the default distance is multiplied.
    private int distScalar = DIST_SCALAR_DEFAULT_VAL;
    private long lastTimeDistScalarCalled = 0;

    protected AppSessionManager() {
    }

    public static synchronized AppSessionManager getInstance() {
        if (instance == null) {
            instance = new AppSessionManager();
        }
        return instance;
    }

    /**
     * Returns the scalar, first resetting it to the default when more than 30 minutes have passed
     * since the previous call. The first call always resets, because the last-call time starts at
     * 0.
     */
    public int getDistScalar() {
        long now = System.currentTimeMillis();
        long nowMinus30Min = now - APP_SESSION_TIME_MILLISECONDS;//time 30min ago
        //Scenario: (lastTimeDistScalarCalled < nowMinus30Min)
        //  Returns true if more than 30 min passed since last time variable getDistScalar() was called.
        if (lastTimeDistScalarCalled < nowMinus30Min) {
            distScalar = DIST_SCALAR_DEFAULT_VAL;
        }
        // Every call refreshes the timestamp, so steady use keeps a custom scalar alive.
        lastTimeDistScalarCalled = now;
        return distScalar;
    }

    /**
     * Reads the field directly, without the 30-minute reset that getDistScalar applies.
     */
    public String getDistScalarStrForUrl() {
        // if DIST_SCALAR_DEFAULT_VAL (50) then there is no need to append anything to url.
        if (distScalar != DIST_SCALAR_DEFAULT_VAL) {
            return "&distanceScalar=" + Integer.toString(distScalar);
        } else {
            return "";
        }
    }

    public void setDistScalar(int distScalar) {
        this.distScalar = distScalar;
    }

}
