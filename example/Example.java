// A caller of the library: runs with either part's MainClass on the class path (see the README).
import com.ralreza.testlib.MainClass;

public class Example {
    public static void main(String[] args) {
        MainClass main = new MainClass();
        if(main.getIsParsedData()) {
            for(int i = 0; i < 3; i++) {
                System.out.println(main.getOneData());
            }
        }
    }
}
