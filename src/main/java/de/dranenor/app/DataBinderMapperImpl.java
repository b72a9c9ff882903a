package de.dranenor.app;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import x0.b_2;

public class DataBinderMapperImpl extends b_2 {
  static {
    new SparseIntArray(0);
  }

  @Override
  public List<b_2> a() {
    ArrayList<b_2> result = new ArrayList<b_2>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
