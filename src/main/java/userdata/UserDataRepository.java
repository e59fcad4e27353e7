package userdata;

import android.content.Context;

/** The user's data: from the store's server, kept on the device. */
public class UserDataRepository {

    private static UserDataRepository instance;
    private final UserDataRemoteSource remote;
    private final UserDataLocalSource local;

    private UserDataRepository(UserDataRemoteSource remote, UserDataLocalSource local) {
        this.remote = remote;
        this.local = local;
    }

    /**
     * The first call's sources are kept for the life of the process; later arguments are ignored.
     */
    public static synchronized UserDataRepository getInstance(UserDataRemoteSource remote, UserDataLocalSource local) {
        if (instance == null) {
            instance = new UserDataRepository(remote, local);
        }
        return instance;
    }

    /** Forgets the user's data kept on the device (e.g. when the store changes). */
    public void clear(Context context) {
        // Only the copy on the device is cleared; the server's data is untouched.
        local.clear(context);
    }
}
