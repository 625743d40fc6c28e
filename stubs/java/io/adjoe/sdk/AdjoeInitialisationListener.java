// Plain stand-in for the adjoe SDK (offer wall): the init result listener.
package io.adjoe.sdk;

public interface AdjoeInitialisationListener {

    void onInitialisationFinished();

    void onInitialisationError(Exception e);
}
