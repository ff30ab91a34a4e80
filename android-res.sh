#!/usr/bin/env bash
# Run by Maven (generate-sources) in ${project.basedir}:  bash android-res.sh ${project.build.directory}
# 1) unzips each AAR listed in target/aars.txt; its classes.jar (+ libs/*.jar) go to target/classes
#    (Maven resolves AARs but never puts them on a class path)
# 2) links app res + every AAR's res with aapt against API 29 framework-res:
#    R.java for the app package and for each AAR package, and the binary resources APK target/resources.ap_
# 3) writes target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
B=$1
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
STAMP=$B/test-classes/com/android/tools/test_config.properties      # written last
if [ -f "$STAMP" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$B/aars.txt" "$0" \
      -newer "$STAMP" 2>/dev/null | head -1)" ]; then exit 0; fi                  # up to date
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
GEN=$B/generated-sources/r
rm -rf "$GEN" "$B/aar"; mkdir -p "$B/classes" "$GEN" "$B/aar" "$B/test-classes/com/android/tools"
# AAPT2-only syntax in AAR res, rewritten for aapt (v1); run over all XML files of one AAR
COMPAT=$(cat <<'PERL'
BEGIN { for my $f (glob "$ENV{RES}/values*/*.xml") { open(my $h, "<", $f) or next; local $/; my $t = <$h>;
  $M{$1} = $2 while $t =~ m{<macro name="([^"]+)">\s*([^<]*?)\s*</macro>}g } }   # <macro>: inline its value
s{<macro name="[^"]+">[^<]*</macro>}{}g;
for my $i (1..5) { s{\@macro/(\w+)}{exists $M{$1} ? $M{$1} : die "undefined macro $1\n"}ge }
s{<attr name="android:lStar"\s*/>\s*}{}g; s{\s+android:lStar="[^"]*"}{}g;        # API 31 attr (androidx.core >= 1.7)
s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;                     # <id name=x/>
s{<dimen\s+name="([^"]+)">\s*([-\d.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
s{(<attr\b[^>]*\bname="android:[^"]*"[^>]*>)}{(my $t = $1) =~ s/\s+format="[^"]*"//; $t}ge;  # format on android: attr
PERL
)
dirs=(); pkgs=(); i=0
for a in $(tr ':' ' ' < "$B/aars.txt"); do      # dependency order: earlier -S wins in aapt overlays
  i=$((i+1)); d=$B/aar/$(printf %03d $i)-$(basename "$a" .aar)
  unzip -qo "$a" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$B/classes"
  done
  if [ -d "$d/res" ]; then
    # resources for API 30+ may name framework resources newer than the API 29 framework-res: drop them
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    find "$d/res" -name '*.xml' -print0 | RES=$d/res xargs -0 -r perl -0777 -pi -e "$COMPAT"
    dirs+=("$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# aapt (v1) rejects forward references (@id/x before @+id/x): declare every @+id once, in the last overlay
mkdir -p "$B/aapt-ids/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "${dirs[@]}" | cut -d/ -f2 | sort -u | sed 's|.*|  <item type="id" name="&"/>|'
  echo '</resources>'; } > "$B/aapt-ids/values/ids.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $(printf -- '-S %s ' "${dirs[@]}") -S "$B/aapt-ids" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -I "$FW" -J "$GEN" -F "$B/resources.ap_"
# each AAR package gets an R whose nested classes extend the app's (library bytecode reads e.g.
# androidx.appcompat.R$styleable.ActionBar; the JVM finds static fields in superclasses): far less to compile than
# aapt's --extra-packages, which writes a full copy of the app R per package
R=$GEN/${APP_PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$R"
# ... and core's ColorStateListItem_android_lStar (stripped above) read as ColorStateListItem_lStar
sed -i 's/^\( *public static final int \)\(\w*\)_lStar\( *= *[0-9]*;\)/&\n\1\2_android_lStar\3/' "$R"
types=$(sed -n 's/^ *public static class \([a-z_]*\) .*/\1/p' "$R")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$APP_PKG" ] || [ -f "src/main/java/${p//.//}/R.java" ] && continue   # an R kept in the sources wins
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done
cat > "$STAMP" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=$APP_PKG
PROPS
