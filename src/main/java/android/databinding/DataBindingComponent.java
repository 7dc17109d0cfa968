package android.databinding;

/**
 * The app's binding component. DataBindingUtil hands it to every binding it creates. It declares
 * no getters, because every binding adapter the layouts use (BindingUtils and the library's
 * adapters) is static.
 */
public interface DataBindingComponent {
}
