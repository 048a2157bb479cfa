/*
 * Declares no methods; GamePathView only stores an instance.
 */
package rentafen.huajun.learn.thing.view;

public interface OnImageClickListener {  
}
