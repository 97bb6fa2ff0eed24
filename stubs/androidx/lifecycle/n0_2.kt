// Stands for ViewModelProvider.NewInstanceFactory: makes a view model with its no-argument constructor.
package androidx.lifecycle

class n0_2 : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
}
