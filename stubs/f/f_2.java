// Stands for androidx.lifecycle's ViewModelProvider: i gets (or makes) the view model under a key.
package f;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class f_2 {
    private final ViewModelProvider provider;

    public f_2(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        provider = new ViewModelProvider(owner, factory);
    }

    public <T extends ViewModel> T i(Class<T> modelClass, String key) {
        return provider.get(key, modelClass);
    }
}
