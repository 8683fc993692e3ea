package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for each app. It carries a getter
 * for every class whose instance binding adapters the layouts use; this app's layouts use none,
 * so it has no members. Bindings are built with a null component (DataBindingUtil's default).
 */
public interface DataBindingComponent {
}
