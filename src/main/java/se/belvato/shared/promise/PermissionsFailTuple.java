/*
 * Carries the requested permissions and their grant results as a Throwable, so PermissionsPromise
 * can reject with them.
 */
package se.belvato.shared.promise;

public class PermissionsFailTuple extends Throwable {
    public final String[] permissions;
    public final int[] grantResults;

    public PermissionsFailTuple(String[] permissions, int[] grantResults) {
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}
