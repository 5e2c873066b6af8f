/*
 * Prints the fixed version string 1.2.0 to standard output.
 */
package air.com.jtcz.sanguo.qihoo;

public class GetVersionCode {
	public static void main(String args[]){
		System.out.println("1.2.0");
	}
}
