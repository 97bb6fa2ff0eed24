// Stands for the SavedStateHandlesVM view model: the saved-state handles kept per key.
package androidx.lifecycle

class l0_2 : ViewModel() {
    val handles = mutableMapOf<String, SavedStateHandle>()
}
