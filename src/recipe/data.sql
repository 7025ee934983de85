-- Seed data of the recipe app's database; the build turns it into the encrypted database asset.
CREATE TABLE content (category TEXT, listItem TEXT, detail TEXT, method TEXT);

INSERT INTO content VALUES
  ('Breakfast', 'Poha', 'Flattened rice 2 cups<br>Onion 1<br>Green chilli 2<br>Mustard seeds 1 tsp<br>Turmeric ½ tsp<br>Salt to taste',
   '1. Rinse the poha and drain it.<br>2. Fry mustard seeds, onion and chilli in oil.<br>3. Add turmeric, salt and poha, mix and cook 3 minutes.'),
  ('Breakfast', 'Upma', 'Semolina 1 cup<br>Water 2½ cups<br>Onion 1<br>Mustard seeds 1 tsp<br>Salt to taste',
   '1. Roast the semolina until fragrant.<br>2. Fry mustard seeds and onion in oil.<br>3. Add water and salt, bring to a boil.<br>4. Stir in the semolina and cook until thick.'),
  ('Breakfast', 'Aloo Paratha', 'Wheat flour 2 cups<br>Boiled potatoes 3<br>Green chilli 1<br>Salt to taste<br>Ghee as needed',
   '1. Knead a soft dough.<br>2. Mash potatoes with chilli and salt.<br>3. Stuff dough balls, roll flat.<br>4. Cook on a hot tawa with ghee on both sides.'),
  ('Sweets', 'Gajar Halwa', 'Carrots 500 g<br>Milk 1 litre<br>Sugar ¾ cup<br>Ghee 3 tbsp<br>Cardamom 4',
   '1. Grate the carrots.<br>2. Cook them in milk until it dries.<br>3. Add sugar and ghee, stir until glossy.<br>4. Finish with crushed cardamom.'),
  ('Sweets', 'Kheer', 'Rice ¼ cup<br>Milk 1 litre<br>Sugar ½ cup<br>Cardamom 3<br>Almonds 8',
   '1. Soak the rice for 30 minutes.<br>2. Simmer it in milk until soft and creamy.<br>3. Add sugar, cardamom and sliced almonds.'),
  ('Sweets', 'Besan Ladoo', 'Gram flour 2 cups<br>Ghee ¾ cup<br>Powdered sugar 1 cup<br>Cardamom powder ½ tsp',
   '1. Roast gram flour in ghee on low heat until golden.<br>2. Let it cool a little.<br>3. Mix in sugar and cardamom and shape into balls.'),
  ('Drinks', 'Masala Chai', 'Water 1 cup<br>Milk 1 cup<br>Tea leaves 2 tsp<br>Sugar 2 tsp<br>Ginger 1 inch',
   '1. Boil water with crushed ginger.<br>2. Add tea leaves and sugar, boil 1 minute.<br>3. Add milk, bring to a boil and strain.');
