package androidx.databinding;

/** The app's binding component interface; no binding adapter needs a component here. */
public interface DataBindingComponent {
}
