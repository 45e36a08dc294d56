package tw.com.quarotor.mygvcam.myview.joystick;

/**
 * Reports of the joystick handle. x grows to the right and y grows downwards; both are 0 at the
 * centre.
 */
public interface JoystickMovedListener {
    void OnMoved(int pan, int tilt);

    void OnReleased();

    void OnReturnedToCenter();
}
