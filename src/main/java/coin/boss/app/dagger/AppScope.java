/*
 * Custom Dagger scope: bindings marked with it share one instance per component.
 */
package coin.boss.app.dagger;

import javax.inject.Scope;

@Scope
public @interface AppScope {

}
