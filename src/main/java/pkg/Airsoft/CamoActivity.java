package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Lists the "item" entries of the raw camo XML in landscape. Tapping a row shows the drawable
 * whose name is that row's category.
 */
public class CamoActivity extends Activity {
	private ListView maListViewPerso;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.camo);
		 setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		    //Ma ListView
		 maListViewPerso = (ListView) findViewById(R.id.listviewperso2);
		//Ma liste d'élément
		 ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
        // Let's create a LinearLayout
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
   
        
        
        
        // Any parse or lookup failure ends the loop. Items added before it stay in the list, so
        // the adapter below is still set, possibly with an empty list.
        // Get the xml document loaded as a inputStream in res/raw, closed when the try ends
        try (InputStream in = getResources().openRawResource(R.raw.camo)) {
        	final TextView category[];
        	final TextView titre[];
        	final TextView terme[];
            
                // We will use the javax.xml.parsers package
            
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            // Let's load the xml file as a dom object
            Document doc = db.parse(new InputSource(in));
            // Merges adjacent text nodes, so item(0) of a titre holds its whole text rather than a
            // fragment.
            doc.getDocumentElement().normalize();
            // Get all the "item" markup   
            NodeList nodeList = doc.getElementsByTagName("item");
            titre = new TextView[nodeList.getLength()];
            terme = new TextView[nodeList.getLength()];
            category = new TextView[nodeList.getLength()];
        	// We will loop all across these elements
            for (int i = 0; i < nodeList.getLength(); i++) {
                // Get the element
                Node node = nodeList.item(i);
                    titre[i]= new TextView(this);
                    terme[i]= new TextView(this);
                    category[i]= new TextView(this);
                    Element fstElmnt = (Element) node;
                    // Get the titre node list
                    NodeList titreList = fstElmnt.getElementsByTagName("titre");                   
                    // Each item needs a titre element with a child node. Without one this throws,
                    // and the later items are not listed.
                    titreList = titreList.item(0).getChildNodes();
                    // Get the terme node list
                    NodeList termeList = fstElmnt.getElementsByTagName("terme");                  
                    // Only the first terme of an item is read, and only for its category
                    // attribute.
                    Element termeElement = (Element) termeList.item(0);
                    termeList = termeElement.getChildNodes();

                    String Titre =titreList.item(0).getNodeValue(); 
                    String Category = termeElement.getAttribute("category");

                    //creation d'une hashMap pour insérer les informations de chaque items
    				HashMap<String, String> map = new HashMap<String, String>();
    		        
    		        //on ajoute chaque information a inserer
    		        
    		        map.put("titre", Titre);
    				map.put("category", Category);
    				
    				
    				//enfin on ajoute cette hashMap dans la arrayList
    				listItem.add(map);
            }    
        }catch (Exception e) {
            System.out.println("XML Pasing Exception = " + e);
        }  
       
        //On declare l'adapter qui va remplir la ListView
  		SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), listItem, R.layout.affichageitem4,               
  						new String[] {"img", "titre", "category"}, new int[] {R.id.img, R.id.titre, R.id.category});      
		        
  		//et enfin on la met dans la ListView
  		maListViewPerso.setAdapter(mSchedule);
  		
  		
  	    maListViewPerso.setOnItemClickListener(new OnItemClickListener(){
  	    
  	        @SuppressWarnings("unchecked")
				public void onItemClick(AdapterView<?> parent,
  	                View v, int position, long id) {

  	            //on récupere la HashMap contenant les info de notre item (titre, category)
  	            HashMap<String, String> map = (HashMap<String, String>) maListViewPerso.getItemAtPosition(position);
  	                
  	            //on affiche l'image correspondant a la category
  	          System.out.println(map.get("category"));
  	         // The category text is used as a drawable resource name. getIdentifier returns 0 when
  	         // no drawable has that name.
  	         int imageId = getResources().getIdentifier(map.get("category"), "drawable", "pkg.Airsoft");

  	      // imageView1 is looked up in the activity layout, so every row updates the same image.
  	      ImageView image = (ImageView) findViewById(R.id.imageView1);
  	     image.setImageResource(imageId);
  		
  	        }
  	    });
  		
  		
  		
       

	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu2, menu);
        return true;
    }
	/**
	 * Unhandled ids go to the framework default. itemQuitter ends the whole process with status 1,
	 * not just this activity.
	 */
	@Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) { 
		boolean retour=true; 
			switch (item.getItemId()) { 
			case R.id.itemInfos:
				 Intent monIntent2 = new Intent(this, InfosActivity.class);         
		            startActivity(monIntent2); 
				break; 
			case R.id.itemQuitter: 
				System.exit(1); 
				break; 
			case R.id.itemHome:
				Intent monIntent3 = new Intent(this,AirsoftSourceBetaActivity.class);           
	            startActivity(monIntent3); 
				break; 
			case R.id.itemER: 
				Intent myIntent = new Intent(this, UrgentActivity2.class);            
	            startActivity(myIntent); 
				break; 
			default: 
				retour = super.onMenuItemSelected(featureId, item); 
				break; 
			} 
			return retour; 
			} 


}
