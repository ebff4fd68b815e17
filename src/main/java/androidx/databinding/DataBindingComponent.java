package androidx.databinding;

/**
 * What the data-binding compiler would have generated: the app declares no binding adapters that
 * need an instance, so the component has no members.
 */
public interface DataBindingComponent {
}
