package com.aliplayer.model.interfaces;

/** Stand-in for the Aliyun player UI kit (not the real one): why a control view hides. */
public interface ViewAction {
    enum HideType {
        Normal, End
    }
}
