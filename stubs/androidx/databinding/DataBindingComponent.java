/*
 * Stands for androidx.databinding.DataBindingComponent, the interface the data-binding compiler
 * generates for the app (no package holds it). The app's binding adapters are all static, so it
 * has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
