// Stand-in for a scrambled internal of the Klarna mobile SDK (bl.c_2, the API feature set that webview.o.f_2 is made
// with; the SDK's internals are not served). No member of it is called.
package bl;

public class c_2 {
}
