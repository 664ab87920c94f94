// Stand-in for XPopup (com.lxj.xpopup): where an attached popup goes beside its view.
package com.lxj.xpopup.enums;

public enum PopupPosition { Bottom }
