// Stand-in for NewbieGuide (not served): hears how a guide ends. onNext: a page's dismiss view was
// tapped; onFinish: the last page was closed by a tap anywhere; onSkip: the back key left it.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onFinish(Controller controller);

    void onNext(Controller controller);

    void onSkip(Controller controller);
}
