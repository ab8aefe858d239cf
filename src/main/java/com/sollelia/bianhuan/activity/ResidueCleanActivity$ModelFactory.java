package com.sollelia.bianhuan.activity;

import app.cleaner.core.data.ResidueModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResidueCleanActivity$ModelFactory extends Lambda<ResidueModel> implements Function0<ResidueModel> {
  public static final ResidueCleanActivity$ModelFactory INSTANCE = new ResidueCleanActivity$ModelFactory();
  
  public ResidueCleanActivity$ModelFactory() {
    super(0);
  }
  
  @Override
  public final ResidueModel invoke() {
    return new ResidueModel();
  }
}
