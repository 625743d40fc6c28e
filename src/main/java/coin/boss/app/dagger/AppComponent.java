/*
 * Dagger component that depends on the base and common components, uses AppModule, and declares no
 * provisions.
 */
package coin.boss.app.dagger;

import com.caldevel.android.dagger.CommonComponent;
import com.caldevel.android.ui.dagger.BaseComponent;

import dagger.Component;

@Component(dependencies = {BaseComponent.class, CommonComponent.class},
    modules = {AppModule.class})
public interface AppComponent {

}
