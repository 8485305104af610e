/*
 * Turns accelerometer readings into a screen orientation of 0, 90, 180 or 270 degrees, published
 * through an observable value. start registers the listener and stop unregisters it. Between those
 * calls, each tilted reading's direction in the x-y plane is mapped to a quarter turn, and the
 * current value is kept unless that direction leaves a band around it.
 */
package common.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import common.event.ObservableValue;

public class OrientationSensor {
    /**
     * Starts at 0; the listener casts it to Integer when mapping the next reading.
     */
    public final ObservableValue orientation = ObservableValue.create(0);

    private final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;

            float tiltAngle = tiltAngle(values);
            if ((tiltAngle > (0.5235988f)) && (tiltAngle < (2.617994f))) {
                float rotationAngle = rotationAngle(values);

                // Orientation is only updated while the device is tilted between 30 and 150 degrees from flat.
                orientation.setValue(mapOrientation((Integer) orientation.getValue(), rotationAngle));
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private final SensorManager sensorManager;
    private final Sensor sensor;

    public OrientationSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void start() {
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        sensorManager.unregisterListener(listener);
    }

    private float tiltAngle(float[] values) {
        float x = values[0];
        float y = values[1];
        float z = values[2];
        float length = (float) Math.sqrt(x * x + y * y + z * z);
        // acos of z over the vector length gives 0 when the device lies face up and about pi/2
        // when it stands upright.
        return (float) Math.acos(z / length);
    }

    final float rotationAngle(float[] values) {
        float xy [] = {values[0], values[1]};
        float length = (float) Math.sqrt(xy[0]*xy[0]+ xy[1]*xy[1]);
        float normalX = xy[0]/length;
        float normalY = xy[1]/length;
        // Direction of the x-y part in 0 to 2*pi: acos gives 0 to pi and a negative y mirrors it,
        // so (0,-1) gives 3*pi/2.
        float acosAngle = (float) Math.acos(normalX);
        float angle = acosAngle;
        if (normalY < 0) {
            angle = 2 * (float)Math.PI - acosAngle;
        }
        return angle;
    }

    private static float degreesToRadians(int degrees) {
        return degrees * (float) Math.PI / 180.0f;
    }

    private static boolean isAngleInRange(float lowerRad, float upperRad, float angleRad) {
        // Subtracts whole turns until the angle is at or below upper, then checks lower; 6.0
        // against -1.0 to 1.0 becomes about -0.28 and is in range.
        while(true) {
            if (angleRad <= upperRad) {
                break;
            }
            angleRad -= 2 * (float) Math.PI;
        }
        if (angleRad >= lowerRad && angleRad <= upperRad) {
            return true;
        }
        return false;
    }

    /**
     * Returns the orientation (0, 90, 180 or 270) for the given rotation angle,
     * keeping the current one while the angle stays close to it.
     *
     * @param currentValue The current orientation value.
     */
    final int mapOrientation(int currentValue, float rotationAngle) {
        // Tolerance of 45 degrees around the current orientation
        float overRotateRad = 0.7853982f;

        // Current orientation in radians
        float undoRotationAngle = degreesToRadians(currentValue);
        // Keeps the current orientation while the angle stays within the tolerance plus an extra
        // fixed margin on either side, so small wobbles don't flip it. Outside that band it rounds
        // to the nearest quarter turn and wraps 4 to 0: with current 90 and angle 6.2, round(3.95)
        // is 4, giving 0.
        if (!isAngleInRange(undoRotationAngle - overRotateRad - 0.19634955f,
            undoRotationAngle + overRotateRad + 0.19634955f,
            rotationAngle)) {
            int newValue = (Math.round(rotationAngle / (float) (Math.PI / 2))) % 4;
            return newValue * 90;
        }
        return currentValue;
    }
}
