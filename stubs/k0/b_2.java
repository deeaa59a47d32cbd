// Stand-in for the outside application base class that TrackedApplication extends; it adds
// nothing to Application.
package k0;

import android.app.Application;

public class b_2 extends Application {
}
