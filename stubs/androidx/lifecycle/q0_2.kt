// Stands for ViewModelStoreOwner under its short name.
package androidx.lifecycle

interface q0_2 : ViewModelStoreOwner
