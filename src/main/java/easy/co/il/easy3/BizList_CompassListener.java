/*
 * Wraps the device's orientation sensor for an activity. The constructor looks up the
 * SensorManager and default sensor; startListenning registers this listener at normal delay and
 * stopListenning removes it. onSensorChanged only tests which of the two activity types it holds.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

@Deprecated
public class BizList_CompassListener implements SensorEventListener {

    private SensorManager mSensorManager;
    private Sensor mSensor;
    private Activity act;

    public BizList_CompassListener(Activity act) {
        super();
        this.act = act;

        mSensorManager = (SensorManager) act.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without this sensor type.
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);


    }


    @Override
    public void onSensorChanged(SensorEvent event) {


        if (act instanceof BizList_Activity) {

            BizList_Activity activity = (BizList_Activity) act;
        } else if (act instanceof BelroDorActivity) {

            BelroDorActivity activity = (BelroDorActivity) act;
        }


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void startListenning() {


        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    public void stopListenning() {


        // Unregisters this listener from every sensor it was registered for.
        mSensorManager.unregisterListener(this);

    }

}
