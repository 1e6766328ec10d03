package androidx.databinding;

/**
 * The component that the data binding compiler would generate; these layouts use no binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
