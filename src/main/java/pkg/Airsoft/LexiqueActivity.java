/*
 * Lists glossary entries read from the raw XML resource dico, filtered by what the starting intent
 * asks for. The extra FamilyOrLetter picks the mode: "0" keeps item elements whose terme lettre
 * attribute equals myletter, "1" keeps those whose terme category equals myfamily, which
 * FamilyActivity2 sends with a value such as "gear". Each kept entry becomes a map of title, text
 * and image id that a SimpleAdapter binds to affichageitem rows. Parsing runs once in onCreate,
 * and any failure still leaves a list, possibly empty.
 */
package pkg.Airsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

public class LexiqueActivity extends Activity
{

	private ListView maListViewPerso;
	
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    
	    this.setContentView(R.layout.lexique);
	    
	    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	    
	    this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
        // getExtras returns null when the intent carries no extras, and the getString call below
        // then throws.
        Bundle extras = getIntent().getExtras();
        
        // Only the extra for the chosen mode need be present: "0" reads Letter and "1" reads
        // Categ. An absent one is null, and calling equals on it inside the loop throws into the
        // catch below; any other mode value keeps no rows.
        String Order = extras.getString("FamilyOrLetter");
        String Categ = extras.getString("myfamily");
        String Letter = extras.getString("myletter");
        
        maListViewPerso = (ListView) findViewById(R.id.listviewperso);
	    
	  //Création de la ArrayList qui nous permettra de remplir la listViewPerso
		ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();

		LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        
        // The raw stream is closed when the try ends, on success or on an error.
        try (InputStream in = this.getResources().openRawResource(R.raw.dico))
        {	
    		
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(in));
            // Merges adjacent text nodes so an element's first child holds its whole text, which
            // the item(0).getNodeValue reads below rely on.
            doc.getDocumentElement().normalize();

            // Matches item elements at any depth in document order, so rows follow the file's
            // order.
            NodeList nodeList = doc.getElementsByTagName("item");
            
            TextView titre[] = new TextView[nodeList.getLength()];
            TextView terme[] = new TextView[nodeList.getLength()];
            TextView lettre[] = new TextView[nodeList.getLength()];
            
            String titreText;
            String termeText;
            
            for (int i = 0; i < nodeList.getLength(); i++) 
            {
                Node node = nodeList.item(i);
                titre[i] = new TextView(this);
                terme[i] = new TextView(this);
                lettre[i] = new TextView(this);
                Element fstElmnt = (Element) node;
                
                // Only the first titre and first terme of each item are used. An item missing
                // either gives a null element and throws here, ending the loop; an empty one
                // throws only when its item matches the filter.
                NodeList titreList = fstElmnt.getElementsByTagName("titre");
                Element titreElement = (Element) titreList.item(0);
                titreList = titreElement.getChildNodes();

                NodeList termeList = fstElmnt.getElementsByTagName("terme");
                Element termeElement = (Element) termeList.item(0);
                termeList = termeElement.getChildNodes();
                
                if(Order.equals("0"))
                {
                	if(Letter.equals(termeElement.getAttribute("lettre")))
                	{
		                titreText = titreList.item(0).getNodeValue();
		                termeText = termeList.item(0).getNodeValue();

		                HashMap<String, String> map = new HashMap<String, String>();
		            	map.put("titre", titreText);
		            	map.put("contenu", termeText);
		            	
		            	// The category picks the row icon. Ids are stored as strings because map
		            	// values are strings, and SimpleAdapter parses a numeric string back into
		            	// an image resource. A category outside these five leaves no img key.
		            	if(termeElement.getAttribute("category").equals("gear"))
		            	{
		            		map.put("img", String.valueOf(R.drawable.gear2));
		            	}
		            	if(termeElement.getAttribute("category").equals("knowledge"))
		            	{
		            		map.put("img", String.valueOf(R.drawable.knowledge1));
		            	}
		            	if(termeElement.getAttribute("category").equals("real"))
		            	{
		            		map.put("img", String.valueOf(R.drawable.real3));
		            	}
		            	if(termeElement.getAttribute("category").equals("technic"))
		            	{
		            		map.put("img", String.valueOf(R.drawable.technic));
		            	}
		            	if(termeElement.getAttribute("category").equals("uniform"))
		            	{
		            		map.put("img", String.valueOf(R.drawable.uniform4));
		            	}
		            	listItem.add(map);
                	}
                }
                else if (Order.equals("1"))
                {
                	if(Categ.equals(termeElement.getAttribute("category")))
                	{
		                titreText = titreList.item(0).getNodeValue();
		                termeText = termeList.item(0).getNodeValue();

		                HashMap<String, String> map = new HashMap<String, String>();
		            	map.put("titre", titreText);
		            	map.put("contenu", termeText);
		            	// Category mode gives every row the same fixed icon, since all rows share
		            	// the category.
		            	map.put("img", String.valueOf(R.drawable.ic_launcher0));
		            	
		            	listItem.add(map);
                	}
                }
            }
        }
        catch (Exception e) 
        {
            // Any failure, from a missing resource, malformed XML or a null extra, ends up here;
            // rows added before it still appear.
            System.out.println("XML Pasing Exception = " + e);
        }
        
      //Création d'un SimpleAdapter qui se chargera de mettre les éléments présents dans notre listItem dans la vue affichageitem
		SimpleAdapter mSchedule = new SimpleAdapter (this.getBaseContext(), listItem, R.layout.affichageitem,
               new String[] {"img","titre", "contenu"}, new int[] {R.id.img,R.id.titre, R.id.contenu});

		// The adapter is set even after an error, so the screen shows an empty or partial list
		// instead of no list.
		maListViewPerso.setAdapter(mSchedule);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu2, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) 
	{
		switch(item.getItemId())
		{
		
		case R.id.itemInfos :
			Intent monIntent2 = new Intent(this, InfosActivity.class);
			startActivity(monIntent2);
			return true;
			
		case R.id.itemHome :
			Intent monIntent1 = new Intent(this, AirsoftSourceBetaActivity.class);
			startActivity(monIntent1);
			return true;
			
		case R.id.itemER :
			Intent myIntent = new Intent(this, UrgentActivity2.class);
			startActivity(myIntent);
			return true;
			
		case R.id.itemQuitter :
			System.exit(1);
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}
}
