// Stand-in for MVVMHabit's ItemViewModel (obfuscated name f): a row model that holds its parent view model in v.
package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class f<VM extends AndroidViewModel> {
    protected VM v;

    public f(@NonNull VM viewModel) {
        this.v = viewModel;
    }
}
