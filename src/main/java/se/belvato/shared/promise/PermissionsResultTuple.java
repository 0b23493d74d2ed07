/*
 * Holds the requested permissions and their grant results that PermissionsPromise resolves with.
 */
package se.belvato.shared.promise;

public class PermissionsResultTuple {
    public final String[] permissions;
    public final int[] grantResults;

    public PermissionsResultTuple(String[] permissions, int[] grantResults) {
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}
