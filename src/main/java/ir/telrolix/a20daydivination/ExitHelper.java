package ir.telrolix.a20daydivination;

/**
 * Ends the app by killing its own process.
 */
public class ExitHelper
{
    public static void exit()
    {
        // The process ends at once, and the activities get no further callbacks.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
